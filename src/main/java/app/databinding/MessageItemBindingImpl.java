/*
 * Toggles three indicator views of a message row from the message's MIME type and the row
 * position. executeBindings copies and clears the dirty bits, then adds derived bits as it decides
 * which comparisons are needed. A position other than 10 enables the MIME checks, while position
 * 10 skips them and leaves all three views disabled. secondImage reflects links, titleText links
 * or documents, and thirdImage video.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.res.ViewIds;
import app.binding.ViewBindingAdapters;

import com.solnetro.base.data.mime.MimeType;
import com.solnetro.base.data.util.Message;

public final class MessageItemBindingImpl extends MessageItemBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(ViewIds.imageViewItem, 4);
    }

    // 0x1 message, 0x2 position, 0x4 invalidate all; higher bits are derived
    public long dirtyFlags;

    public MessageItemBindingImpl(DataBindingComponent _bindingComponent, View _root, ImageView imageViewItem,
                        ImageView imageTick, ConstraintLayout layoutNetwork,
                        TextView txtNetwork, ImageView imageNetwork
    ) {
        super(_bindingComponent, _root, imageViewItem, imageTick, layoutNetwork, txtNetwork,
                imageNetwork);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Message message = this.mMessage;
        Integer position = this.mPosition;

        // A change to the message or position, or a full invalidate, reruns every derived value.
        long positionOrMessageDirty = dirtyFlags & 0x7L;
        boolean positionNotTen;
        if (positionOrMessageDirty != 0) {
            // read (androidx.databinding.ViewDataBinding.safeUnbox(position)) != (10)
            positionNotTen = ViewDataBinding.safeUnbox(position) != 10;
            if (positionNotTen) {
                dirtyFlags |= 0x510L;
            } else {
                dirtyFlags |= 0x288L;
            }
        } else {
            positionNotTen = false;
        }

        MimeType messageMimeType;
        boolean messageMimeTypeEqualsMimeTypeLink;
        boolean messageMimeTypeEqualsMimeTypeVideo;
        // Only the not-10 branch sets these bits, so at position 10 the MIME type is never read
        // and stays null.
        if ((dirtyFlags & 0x510L) != 0) {
            // read message.mimeType
            messageMimeType = message != null ? message.mimeType : null;
            if ((dirtyFlags & 0x410L) != 0) {
                // read message.mimeType == MimeType.Link
                messageMimeTypeEqualsMimeTypeLink = messageMimeType == MimeType.Link;
                if ((dirtyFlags & 0x400L) != 0) {
                    // Choosing 0x40 or 0x20 here decides whether the Document check below runs; it
                    // runs only when the type is not a link.
                    if (messageMimeTypeEqualsMimeTypeLink) {
                        dirtyFlags |= 0x40L;
                    } else {
                        dirtyFlags |= 0x20L;
                    }
                }
            } else {
                messageMimeTypeEqualsMimeTypeLink = false;
            }
            // read message.mimeType == MimeType.Video
            messageMimeTypeEqualsMimeTypeVideo = (dirtyFlags & 0x100L) != 0 && messageMimeType == MimeType.Video;
        } else {
            messageMimeTypeEqualsMimeTypeLink = false;
            messageMimeTypeEqualsMimeTypeVideo = false;
            messageMimeType = null;
        }

        long bindDirty = dirtyFlags & 0x7L;
        boolean showLink;
        if (bindDirty != 0) {
            showLink = positionNotTen ? messageMimeTypeEqualsMimeTypeLink : false;
            // At position 10 the video result is forced off.
            if (!positionNotTen) {
                messageMimeTypeEqualsMimeTypeVideo = false;
            }
        } else {
            showLink = false;
            messageMimeTypeEqualsMimeTypeVideo = false;
        }

        // With 0x20 set the type was not a link, so this tests for Document. If 0x400 is set and
        // the type is a link the result becomes true, and without 0x400 it is false.
        boolean messageMimeTypeLinkOrDocument = (dirtyFlags & 0x20L) != 0 && messageMimeType == MimeType.Document;
        if ((dirtyFlags & 0x400L) != 0) {
            if (messageMimeTypeEqualsMimeTypeLink) {
                messageMimeTypeLinkOrDocument = true;
            }
        } else {
            messageMimeTypeLinkOrDocument = false;
        }

        boolean showDocument = false;
        if (bindDirty != 0 && positionNotTen) {
            showDocument = messageMimeTypeLinkOrDocument;
        }

        // Example: position 3 with a Link message sets 0x510 and then 0x40, giving showLink true,
        // showDocument true and video false. The same message at position 10 disables all three
        // views.
        if (bindDirty != 0) {
            ViewBindingAdapters.setEnabled(this.secondImage, showLink);
            ViewBindingAdapters.setEnabled(this.titleText, showDocument);
            ViewBindingAdapters.setEnabled(this.thirdImage, messageMimeTypeEqualsMimeTypeVideo);
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (34 == variableId) {
            setMessage((Message) variable);
        }
        else if (35 == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setPosition(@Nullable Integer Position) {
        this.mPosition = Position;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }
    @Override
    public final void setMessage(@Nullable Message Message) {
        this.mMessage = Message;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;}
}
