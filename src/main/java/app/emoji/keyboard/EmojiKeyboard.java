/*
 * Switches the chat input between the system soft keyboard and an emoji popup hosted in
 * popupContainer. toggleEmojiKeyboard reads keyboardOpen: when set, it removes the popup and asks
 * for soft input; when clear, it picks a target edit text and either shows the popup at once or
 * hides the soft keyboard and posts a delayed runnable. showPopup builds an EmojiPopup with nine
 * pages and matching tabs, sizes it, animates it in and wires EmojiClickHandler callbacks.
 * KeyboardHeightListener writes baseHeight and keyboardHeight, and onFocusChange tracks which edit
 * text receives emoji, so all of these share this object's fields.
 */
package app.emoji.keyboard;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.emoji.CarEmojis;
import app.emoji.ElectronicsEmojis;
import app.emoji.EmojiFlags;
import app.emoji.FoodEmojis;
import app.emoji.NatureEmojis;
import app.emoji.PeopleEmojis;
import app.emoji.SportEmojis;
import app.emoji.EmojiTable;

import com.solnetro.base.im.chatList.picker.ViewActionRunnable;
import com.elvalio.emoji.Helper.EmojiconEditText;
import com.elvalio.emoji.Helper.EmojiconRecentsManager;
import com.elvalio.emoji.Helper.EmoticonKeyboardLayout;

import emojicon.AnimIds;
import emojicon.DrawableIds;
import emojicon.LayoutIds;
import emojicon.ViewIds;

import popup.BackspaceClickListener;
import popup.BackspaceTouchListener;
import popup.EmojiArrayAdapter;
import popup.EmojiGridPage;
import popup.EmojiPagerAdapter;
import popup.EmojiPopup;
import popup.EmojiSelectionCallback;
import popup.RecentsGridPage;
import popup.SelectionClickListener;
import popup.TabClickListener;

import cache.EmojiCache;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class EmojiKeyboard implements View.OnFocusChangeListener {
    public Context context;
    public Handler handler;
    public EmoticonKeyboardLayout layoutType;

    /**
     * Reset to false at the end of each showPopup, so it only affects the next popup shown.
     */
    public boolean largeScreen;
    public View bottomView;
    public View anchorView;
    /**
     * Raw list read only when no edit text has gained focus yet; element 0 is cast to
     * EmojiconEditText, so it must be non-empty and hold that type.
     */
    public ArrayList editTexts;
    public RelativeLayout popupContainer;
    public ImageView keyboardIcon;

    /**
     * Root-minus-anchor height taken on the first global layout; KeyboardHeightListener only fills
     * it while it equals -1.
     */
    public int baseHeight;
    /**
     * Pixel height of the soft keyboard as measured by KeyboardHeightListener; 0 means none
     * measured.
     */
    public int keyboardHeight;
    /**
     * Recomputed on each toggle as keyboardHeight of at least 200.
     */
    public boolean keyboardVisible;

    /**
     * Target for inserted emoji and synthetic backspace events.
     */
    public EmojiconEditText emojiEditText;
    public EmojiPopup popup;
    /**
     * Set true once showPopup adds the popup; toggleEmojiKeyboard treats true as "popup is
     * showing".
     */
    public boolean keyboardOpen;
    public EditText searchEditText;

    /**
     * Dismiss ongoing keyboard popup
     */
    public final void dismissEmojiPopup() {
        // Dismiss only a visible popup, but the container is cleared in every case, even when
        // popup is null.
        if (popup != null && popup.getVisibility() == View.VISIBLE) {
            popup.dismiss();
        }
        popupContainer.removeAllViews();
    }

    /**
     * Switch between soft keyboard and emoticon keyboard view
     */
    public final void toggleEmojiKeyboard() {
        Log.d("reve.emoji.log", "toggle  " + keyboardOpen);
        // Popup showing: remove it and bring back the soft keyboard on anchorView.
        if (keyboardOpen) {
            if (popup != null) {
                popup.dismiss();
            }
            popupContainer.removeAllViews();

            InputMethodManager imm = (InputMethodManager) context.getSystemService(
                    Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.showSoftInput(anchorView, 0);
            }
        } else {
            // Nothing focused yet, so default to the first registered edit text.
            if (emojiEditText == null) {
                emojiEditText = (EmojiconEditText) editTexts.get(0);
            }

            // Example: keyboardHeight 750 hides the soft keyboard and acts 200 ms later;
            // keyboardHeight 0 shows the popup at once.
            keyboardVisible = keyboardHeight >= 200;
            Log.d("reve.emoji.log", "showing emoji  " + keyboardVisible);
            if (keyboardVisible) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(anchorView.getWindowToken(), 0);
                }
                // The delay gives the soft keyboard time to close before the runnable acts.
                handler.postDelayed(new ViewActionRunnable(this, 9), 200L);
            } else {
                showPopup();
            }
        }
    }

    /**
     * Show Emoji keyboard on emoji keyboard button clicked
     */
    public final void showPopup() {
        // Clearing first keeps at most one popup in the container when showPopup runs again.
        popupContainer.removeAllViews();

        Log.d("reve.emoji.log", "doShowEmojiActionPerform showing popup...");

        // Captured before the fallbacks below replace a zero height.
        int height = keyboardHeight;
        EmojiPopup emojiPopup = new EmojiPopup(context);
        emojiPopup.currentPage = -1;
        emojiPopup.context = context;
        emojiPopup.emojiKeyboard = this;
        emojiPopup.layoutType = layoutType;
        (emojiPopup.rootView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(LayoutIds.emojicons, null, false)).findViewById(ViewIds.relative_layout);
        emojiPopup.emojisPager = (ViewPager) emojiPopup.rootView.findViewById(ViewIds.emojis_pager);
        LinearLayout tabLayout = (LinearLayout) emojiPopup.rootView.findViewById(ViewIds.emojis_tab);
        emojiPopup.searchIcon = (ImageView) emojiPopup.rootView.findViewById(ViewIds.searchIcon);
        // The popup itself receives page changes, which keeps the tab state in step with swipes.
        emojiPopup.emojisPager.setOnPageChangeListener(emojiPopup);

        // The recents page gets no emoji data; its grid is filled from EmojiconRecentsManager
        // through its own adapter instead.
        RecentsGridPage recentsPage = new RecentsGridPage(context, null, null, emojiPopup, false);
        View recentsView = recentsPage.rootView;
        EmojiconRecentsManager recents = EmojiconRecentsManager.getInstance(recentsView.getContext());
        EmojiArrayAdapter recentsAdapter =
                new EmojiArrayAdapter(recentsView.getContext(), LayoutIds.emojicon_item, recents);
        recentsAdapter.useSystemDefault = false;
        recentsPage.adapter = recentsAdapter;
        recentsAdapter.clickCallback = new EmojiSelectionCallback(recentsPage, 2);
        ((GridView) recentsView.findViewById(ViewIds.Emoji_GridView)).setAdapter(recentsAdapter);
        recentsAdapter.notifyDataSetChanged();

        // Page order must match the tab indices below: index i of this list is the page that tab i
        // selects, nine in each.
        List pages = Arrays.asList(new EmojiGridPage[]{
                recentsPage,
                new EmojiGridPage(context, PeopleEmojis.DATA, emojiPopup, emojiPopup, false),
                new EmojiGridPage(context, NatureEmojis.DATA, emojiPopup, emojiPopup, false),
                new EmojiGridPage(context, FoodEmojis.DATA, emojiPopup, emojiPopup, false),
                new EmojiGridPage(context, SportEmojis.DATA, emojiPopup, emojiPopup, false),
                new EmojiGridPage(context, CarEmojis.DATA, emojiPopup, emojiPopup, false),
                new EmojiGridPage(context, ElectronicsEmojis.DATA, emojiPopup, emojiPopup, false),
                new EmojiGridPage(context, EmojiTable.emojis, emojiPopup, emojiPopup, false),
                new EmojiGridPage(context, EmojiFlags.flags, emojiPopup, emojiPopup, false)});
        EmojiPagerAdapter pagerAdapter = new EmojiPagerAdapter();
        pagerAdapter.pages = pages;
        emojiPopup.emojisPager.setAdapter(pagerAdapter);

        emojiPopup.tabs = new View[9];
        emojiPopup.tabs[0] = emojiPopup.rootView.findViewById(ViewIds.emojis_tab_0_recents);
        emojiPopup.tabs[1] = emojiPopup.rootView.findViewById(ViewIds.emojis_tab_1_people);
        emojiPopup.tabs[2] = emojiPopup.rootView.findViewById(ViewIds.emojis_tab_2_nature);
        emojiPopup.tabs[3] = emojiPopup.rootView.findViewById(ViewIds.emojis_tab_3_food);
        emojiPopup.tabs[4] = emojiPopup.rootView.findViewById(ViewIds.emojis_tab_4_sport);
        emojiPopup.tabs[5] = emojiPopup.rootView.findViewById(ViewIds.emojis_tab_5_cars);
        emojiPopup.tabs[6] = emojiPopup.rootView.findViewById(ViewIds.emojis_tab_6_elec);
        emojiPopup.tabs[7] = emojiPopup.rootView.findViewById(ViewIds.emojis_tab_7_sym);
        emojiPopup.tabs[8] = emojiPopup.rootView.findViewById(ViewIds.emojis_tab_8_flag);
        // Each tab passes its own index, so tab i moves the pager to page i.
        for (int i = 0; i < emojiPopup.tabs.length; i++) {
            emojiPopup.tabs[i].setOnClickListener(new TabClickListener(emojiPopup, i));
        }

        ImageButton backspaceButton = (ImageButton) emojiPopup.rootView.findViewById(ViewIds.emojis_backspace);
        View backspaceView = emojiPopup.rootView.findViewById(ViewIds.emojis_backspace);
        BackspaceClickListener backspaceListener = new BackspaceClickListener(emojiPopup);
        // Backspace reacts through a touch listener that wraps the click listener.
        backspaceView.setOnTouchListener(new BackspaceTouchListener(backspaceListener));

        emojiPopup.recentsManager = EmojiconRecentsManager.getInstance(emojiPopup.rootView.getContext());
        // Reopens the last used page; if that is recents (0) and nothing is stored yet, page 1 is
        // shown instead of an empty grid.
        int recentPage = emojiPopup.recentsManager.getRecentPage();
        if (recentPage == 0 && emojiPopup.recentsManager.size() == 0) {
            recentPage = 1;
        }
        // The pager already sits at item 0, so setCurrentItem(0) would report no page change;
        // onPageSelected is called directly to apply page-0 selection.
        if (recentPage == 0) {
            emojiPopup.onPageSelected(recentPage);
        } else {
            // Jump to the page without smooth scrolling
            ViewPager pager = emojiPopup.emojisPager;
            pager.setCurrentItem(recentPage, false);
        }

        emojiPopup.emojiLayoutIcon = (ImageView) emojiPopup.rootView.findViewById(ViewIds.ivEmojiLayoutSelectionIcon);
        emojiPopup.stickerLayoutIcon =
                (ImageView) emojiPopup.rootView.findViewById(ViewIds.ivStickerLayoutSelectionLayoutIcon);
        emojiPopup.gifLayoutIcon = (ImageView) emojiPopup.rootView.findViewById(ViewIds.ivGifLayoutSelectionLayoutIcon);
        emojiPopup.emojiLayout = emojiPopup.rootView.findViewById(ViewIds.emojiLayout);
        emojiPopup.stickerList = (RecyclerView) emojiPopup.rootView.findViewById(ViewIds.rvStickers);
        emojiPopup.gifList = (RecyclerView) emojiPopup.rootView.findViewById(ViewIds.rvGifList);
        // Only the emoji grid is shown; the sticker and GIF lists, their icons, the selection bar
        // and the search icon are all hidden.
        emojiPopup.emojiLayout.setVisibility(View.VISIBLE);
        emojiPopup.stickerList.setVisibility(View.GONE);
        emojiPopup.gifList.setVisibility(View.GONE);
        emojiPopup.emojiLayoutIcon.setSelected(true);
        emojiPopup.stickerLayoutIcon.setSelected(false);
        emojiPopup.gifLayoutIcon.setSelected(false);
        ArrayList cachedEntries = EmojiCache.entries;
        emojiPopup.stickerLayoutIcon.setVisibility(View.GONE);
        emojiPopup.gifLayoutIcon.setVisibility(View.GONE);
        emojiPopup.rootView.findViewById(ViewIds.llEmojiStickerGifSelectionLayout).setVisibility(View.GONE);
        emojiPopup.searchIcon.setVisibility(View.GONE);
        // Indices 0 to 3 stand for emoji, sticker, GIF and search actions.
        emojiPopup.emojiLayoutIcon.setOnClickListener(new SelectionClickListener(emojiPopup, 0));
        emojiPopup.stickerLayoutIcon.setOnClickListener(new SelectionClickListener(emojiPopup, 1));
        emojiPopup.gifLayoutIcon.setOnClickListener(new SelectionClickListener(emojiPopup, 2));
        emojiPopup.searchIcon.setOnClickListener(new SelectionClickListener(emojiPopup, 3));
        emojiPopup.selectLayout(emojiPopup.layoutType);
        View popupView = emojiPopup.rootView;
        emojiPopup.addView(popupView);

        // Fallback chain: measured keyboard height, then the "keyboard_height" value
        // KeyboardHeightListener saved, then 280 dp.
        if (height == 0) {
            height = EmojiconRecentsManager.getPreferences(context).getInt("keyboard_height", 0);
            System.out.println("reve.emoji.log Emoji Keyboard height sp=" + height);
        }
        if (height == 0) {
            // Example: density 3.0 gives 280 × 3.0 = 840 px.
            float density = context.getResources().getDisplayMetrics().density;
            height = (int) (density * 280.0F);
            System.out.println("reve.emoji.log Emoji Keyboard height static=" + height);
        }
        System.out.println("reve.emoji.log Emoji Keyboard height final=" + height);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) popupView.getLayoutParams();
        // Height is in pixels so the popup takes the soft keyboard's place; width fills the
        // parent.
        layoutParams.height = height;
        layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        popupView.setLayoutParams(layoutParams);
        emojiPopup.setBackgroundDrawable(null);

        // Stored so dismissEmojiPopup, toggleEmojiKeyboard and KeyboardHeightListener can reach
        // this popup.
        popup = emojiPopup;
        popupContainer.addView(emojiPopup);
        // Set before the animation runs; PopupAnimationListener sets it again when the animation
        // ends.
        keyboardOpen = true;
        popupContainer.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(context, AnimIds.emoji_popup_revel_anim);
        animation.setAnimationListener(new PopupAnimationListener(this));
        popup.startAnimation(animation);
        long time = System.currentTimeMillis();
        int keyboardDrawable = DrawableIds.ic_keyboard;
        ImageView icon = keyboardIcon;
        // The toggle icon shows the keyboard image while the emoji popup is open.
        icon.setImageResource(keyboardDrawable);
        // Three separate handlers, each wrapping this same EmojiKeyboard, so they all act on the
        // shared emojiEditText.
        popup.setOnDismissListener(new EmojiClickHandler(this));
        popup.setOnEmojiconClickedListener(new EmojiClickHandler(this));
        popup.setOnEmojiconBackspaceClickedListener(new EmojiClickHandler(this));
        if (largeScreen) {
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 96.0F,
                    context.getResources().getDisplayMetrics());
            popup.setVisibility(View.VISIBLE);
        } else {
            popup.setVisibility(View.VISIBLE);
        }
        largeScreen = false;
        icon.setSelected(true);
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        // Losing focus never clears the target, so emoji go to the last focused EmojiconEditText.
        if (hasFocus && view instanceof EmojiconEditText) {
            emojiEditText = (EmojiconEditText) view;
        }
    }
}
