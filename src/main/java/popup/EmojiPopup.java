package popup;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.emoji.keyboard.EmojiKeyboard;

import com.elvalio.emoji.Helper.EmojiconRecentsManager;
import com.elvalio.emoji.Helper.EmoticonKeyboardLayout;
import com.elvalio.emoji.emoji.Emojicon;

import emojicon.AnimIds;
import emojicon.DrawableIds;

/**
 * The emoji keyboard's pop-up, shown in place of the soft keyboard: pages of emoji with a tab
 * each, a backspace, and panels for stickers and GIFs. EmojiKeyboard.showPopup builds it and fills
 * its fields.
 */
public class EmojiPopup extends FrameLayout implements ViewPager.OnPageChangeListener {
    public int currentPage;
    public Context context;
    public EmojiKeyboard emojiKeyboard;
    public EmoticonKeyboardLayout layoutType;
    public View rootView;
    public ViewPager emojisPager;
    public ImageView searchIcon;
    public View[] tabs;
    public EmojiconRecentsManager recentsManager;
    public ImageView emojiLayoutIcon;
    public ImageView stickerLayoutIcon;
    public ImageView gifLayoutIcon;
    public View emojiLayout;
    public RecyclerView stickerList;
    public RecyclerView gifList;

    EmojiconSelectListener selectListener;
    EmojiconBackspaceListener backspaceListener;
    EmojiconDismissListener dismissListener;

    public EmojiPopup(Context context) {
        super(context);
        this.context = context;
    }

    public void setOnEmojiconClickedListener(EmojiconSelectListener listener) {
        selectListener = listener;
    }

    public void setOnEmojiconBackspaceClickedListener(EmojiconBackspaceListener listener) {
        backspaceListener = listener;
    }

    public void setOnDismissListener(EmojiconDismissListener listener) {
        dismissListener = listener;
    }

    /** Remembers an emoji picked on a fixed page among the recents. */
    public void addRecentEmoji(Emojicon emojicon) {
        if (recentsManager == null) {
            recentsManager = EmojiconRecentsManager.getInstance(getContext());
        }
        recentsManager.push(emojicon);
    }

    /** Shows the panel of the given kind and marks its icon; a null kind shows the emoji. */
    public void selectLayout(EmoticonKeyboardLayout layout) {
        EmoticonKeyboardLayout shown = layout == null ? EmoticonKeyboardLayout.EMOJI : layout;
        layoutType = shown;
        if (emojiLayout != null) {
            emojiLayout.setVisibility(shown == EmoticonKeyboardLayout.EMOJI ? View.VISIBLE : View.GONE);
        }
        if (stickerList != null) {
            stickerList.setVisibility(shown == EmoticonKeyboardLayout.STICKER ? View.VISIBLE : View.GONE);
        }
        if (gifList != null) {
            gifList.setVisibility(shown == EmoticonKeyboardLayout.GIF ? View.VISIBLE : View.GONE);
        }
        if (emojiLayoutIcon != null) {
            emojiLayoutIcon.setSelected(shown == EmoticonKeyboardLayout.EMOJI);
        }
        if (stickerLayoutIcon != null) {
            stickerLayoutIcon.setSelected(shown == EmoticonKeyboardLayout.STICKER);
        }
        if (gifLayoutIcon != null) {
            gifLayoutIcon.setSelected(shown == EmoticonKeyboardLayout.GIF);
        }
    }

    /**
     * Closes the pop-up: it slides out and leaves its container, the keyboard counts as closed,
     * and the keyboard's button shows the emoji icon again.
     */
    public void dismiss() {
        if (emojiKeyboard != null) {
            emojiKeyboard.keyboardOpen = false;
            if (emojiKeyboard.keyboardIcon != null) {
                emojiKeyboard.keyboardIcon.setImageResource(DrawableIds.ic_emoji);
                emojiKeyboard.keyboardIcon.setSelected(false);
            }
        }
        Animation animation = AnimationUtils.loadAnimation(getContext(), AnimIds.emoji_popup_gone_anim);
        startAnimation(animation);
        setVisibility(View.GONE);
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /** Marks the tab of the shown page and remembers the page for the next time. */
    @Override
    public void onPageSelected(int position) {
        if (position == currentPage) {
            return;
        }
        if (tabs != null) {
            if (currentPage >= 0 && currentPage < tabs.length) {
                tabs[currentPage].setSelected(false);
            }
            if (position >= 0 && position < tabs.length) {
                tabs[position].setSelected(true);
            }
        }
        currentPage = position;
        if (recentsManager != null) {
            recentsManager.setRecentPage(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
