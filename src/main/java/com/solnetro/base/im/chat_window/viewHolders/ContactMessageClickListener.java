/*
 * Click listener that binds a contact message holder, its message, a file name and a File. On
 * click it passes all four, plus the view, to one of two static ContactMessageViewHolder handlers,
 * chosen by a type fixed at construction.
 */
package com.solnetro.base.im.chat_window.viewHolders;

import android.view.View;

import com.solnetro.base.data.db.entities.message.Message;

import java.io.File;

public final /* synthetic */ class ContactMessageClickListener implements View.OnClickListener {
    public final /* synthetic */ int type;

    public final /* synthetic */ ContactMessageViewHolder holder;
    public final /* synthetic */ Message message;
    public final /* synthetic */ String fileName;
    public final /* synthetic */ File file;

    public /* synthetic */ ContactMessageClickListener(ContactMessageViewHolder holder, Message message, String fileName, File file, int type) {
        this.type = type;
        this.holder = holder;
        this.message = message;
        this.fileName = fileName;
        this.file = file;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 reaches onContactFileClick; every other value reaches onContactFileActionClick,
        // so an unexpected code runs the action handler.
        switch (this.type) {
            case 0:
                ContactMessageViewHolder.onContactFileClick(this.holder, this.message, this.fileName, this.file, view);
                return;
            default:
                ContactMessageViewHolder.onContactFileActionClick(this.holder, this.message, this.fileName, this.file, view);
                return;
        }
    }
}
