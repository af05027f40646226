/*
 * Click listener that binds a document message and its holder. On click it passes both, with the
 * view, to one of three static DocumentMessageViewHolder handlers, chosen by a fixed type code.
 */
package com.solnetro.base.im.chat_window.viewHolders;

import android.view.View;

import com.solnetro.base.data.db.entities.message.Message;

public final /* synthetic */ class DocumentMessageClickListener implements View.OnClickListener {
    public final /* synthetic */ int type;

    public final /* synthetic */ Message message;
    public final /* synthetic */ DocumentMessageViewHolder holder;

    public /* synthetic */ DocumentMessageClickListener(Message message, DocumentMessageViewHolder holder, int type) {
        this.type = type;
        this.message = message;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        // 0 reaches openOrSelectDocument, 1 reaches openOrSelectPreview, and every other value
        // reaches forwardDocumentMessage.
        switch (this.type) {
            case 0:
                DocumentMessageViewHolder.openOrSelectDocument(this.message, this.holder, view);
                return;
            case 1:
                DocumentMessageViewHolder.openOrSelectPreview(this.message, this.holder, view);
                return;
            default:
                DocumentMessageViewHolder.forwardDocumentMessage(this.message, this.holder, view);
                return;
        }
    }
}
