/*
 * Shows the dialpad's matching contacts in a RecyclerView. onCreateViewHolder inflates one row
 * layout, requires every expected child view to exist, and wraps the views in an x3_2 binding
 * inside a ContactViewHolder. onBindViewHolder copies the Contact at the given position into a
 * DialpadContactItem and fills the row from that item. Row text is plain or highlighted depending
 * on the search query held in the fragment's view model, and the photo, the unblock button and the
 * click listeners are set again on every bind.
 */
package com.elvalio.itelmobiledialer.dialer.dialpad;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.x3_2;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.solnetro.base.apputil.utils.TextHighlighterKT;
import com.solnetro.base.data.ProfilePictureDataProvider;
import com.solnetro.base.data.common.CommonData;
import com.solnetro.base.data.db.entities.Contact;
import com.solnetro.base.util.DataUtil;
import com.solnetro.base.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

import app.adapter.MultiDelegate;
import app.res.LayoutRes;
import app.res.ViewIds;
import utils.ViewFinder;

public final class DialpadContactsAdapter extends RecyclerView.Adapter {

    public final MultiDelegate contactsHolder;
    public final DialpadFragment fragment;
    /**
     * Raw list of Contact items; getItemCount treats null the same as an empty list and reports 0.
     */
    public List contacts;

    public DialpadContactsAdapter(DialpadFragment dialpadFrag, MultiDelegate contactsHolder2) {
        super();
        this.fragment = dialpadFrag;
        this.contactsHolder = contactsHolder2;
        this.contacts = new ArrayList();
    }

    @Override
    public final int getItemCount() {
        List list = this.contacts;

        if (list != null && !list.isEmpty()) {
            return this.contacts.size();
        }
        return 0;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        ContactViewHolder holder = (ContactViewHolder) viewHolder;
        // Reads through the holder's own adapter reference, which is this adapter for every holder
        // created below.
        Contact contact = (Contact) holder.adapter.contacts.get(position);

        // A new item is made on every bind; when contact is null, all of its fields stay null.
        DialpadContactItem createdItem = new DialpadContactItem();

        if (contact != null) {

            createdItem.name = contact.name;
            createdItem.number = contact.number;

            if (createdItem.photoPath == null) {

                createdItem.photoPath = contact.photoUri;
            }
            String processedNumber = contact.processedNumber;

            createdItem.processedNumber = processedNumber;
            createdItem.profileHash = contact.profileHash;

            // The photo path that is shown comes from ProfilePictureDataProvider, keyed by
            // processedNumber.
            createdItem.photoPath = ProfilePictureDataProvider.getProfilePicturePath(processedNumber);
        }

        // A null or empty query, or one that is only whitespace such as "  " with a trimmed length
        // of 0, shows the plain name and number; any other query gets highlighting.
        if (TextUtils.isEmpty((CharSequence) holder.adapter.fragment.viewModel.searchQuery.getValue())) {

            ((TextView) holder.binding.d_3).setText(createdItem.name);
            ((TextView) holder.binding.h).setText(createdItem.number);

        } else if (((String) holder.adapter.fragment.viewModel.searchQuery.getValue()).trim()
                .length() < 1) {

            ((TextView) holder.binding.d_3).setText(createdItem.name);
            ((TextView) holder.binding.h).setText(createdItem.number);

        } else {

            // The name and the number are both highlighted against the untrimmed query.
            SpannableString namesHighlighted = TextHighlighterKT.getHighlightedText(createdItem.name, (String) holder.adapter.fragment.viewModel.searchQuery.getValue(), false);
            ((TextView) holder.binding.d_3).setText(namesHighlighted);

            String num = createdItem.number;

            // The + prefix is added only in this highlighted branch, before highlighting; the
            // plain branches show the number without it.
            if (DataUtil.shouldAddPlusBeforeNumber(num)) {
                num = "+" + num;
            }

            SpannableString numbersHighlighted = TextHighlighterKT.getHighlightedText(num, (String) holder.adapter.fragment.viewModel.searchQuery.getValue(), true);
            ((TextView) holder.binding.h).setText(numbersHighlighted);
        }

        ShapeableImageView logo = (ShapeableImageView) holder.binding.e;

        ImageUtil.setImageButTextImageOnExceptionWithHash(
                createdItem.photoPath,
                logo,
                createdItem.name,
                createdItem.profileHash
        );

        // A blocked number gets a visible unblock button whose listener uses action 0. The else
        // branch hides the button and shows the online status icon again.
        if (CommonData.blockedNumber.contains(createdItem.processedNumber)) {

            ((Button) holder.binding.c).setVisibility(View.VISIBLE);
            ((Button) holder.binding.c).setOnClickListener(new DialpadItemClickListener(
                    holder,
                    createdItem,
                    0
            ));
            ((ShapeableImageView) holder.binding.g).setVisibility(View.GONE);

        } else {
            ((Button) holder.binding.c).setVisibility(View.GONE);
            ((ShapeableImageView) holder.binding.g).setVisibility(View.VISIBLE);
        }

        ((RelativeLayout) holder.binding.f).setOnClickListener(new DialpadItemClickListener(
                holder,
                createdItem,
                1
        ));
    }

    /**
     * Every row uses one layout, and the view type argument is not read. Children are looked up in
     * a fixed order, and i keeps the id of the latest lookup, so a miss reports the first missing
     * view.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int _i) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(LayoutRes.dial_pad_contacts_single_item, viewGroup, false);
        int i = ViewIds.bUnblock;
        Button button = (Button) ViewFinder.findChildViewById(i, view);

        if (button != null) {
            i = ViewIds.callButtonsHolder;
            LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(i, view);

            if (linearLayout != null) {
                i = ViewIds.contact_image_holder;
                FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(i, view);

                if (frameLayout != null) {
                    i = ViewIds.ivPhoneContactImage;
                    ShapeableImageView shapeableImageView = (ShapeableImageView) ViewFinder.findChildViewById(i, view);

                    if (shapeableImageView != null) {
                        i = ViewIds.mainContent;
                        RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildViewById(i, view);

                        if (relativeLayout != null) {
                            i = ViewIds.onlineStatus;
                            ShapeableImageView shapeableImageView2 = (ShapeableImageView) ViewFinder.findChildViewById(i, view);

                            if (shapeableImageView2 != null) {
                                i = ViewIds.phoneContactHeaderHolder;
                                RelativeLayout relativeLayout2 = (RelativeLayout) ViewFinder.findChildViewById(i, view);

                                if (relativeLayout2 != null) {
                                    i = ViewIds.tvNameOfQuotee;
                                    TextView textView = (TextView) ViewFinder.findChildViewById(i, view);

                                    if (textView != null) {
                                        i = ViewIds.tvPhoneNumber;
                                        TextView textView2 = (TextView) ViewFinder.findChildViewById(i, view);

                                        if (textView2 != null) {
                                            i = ViewIds.tvSectionLetter;
                                            TextView textView3 = (TextView) ViewFinder.findChildViewById(i, view);

                                            if (textView3 != null) {
                                                // callButtonsHolder, contact_image_holder,
                                                // phoneContactHeaderHolder and tvSectionLetter only
                                                // have to exist; they are not passed into the
                                                // binding.
                                                x3_2 bindingVIew = new x3_2((LinearLayout) view,
                                                        button, shapeableImageView, relativeLayout, shapeableImageView2,
                                                        textView, textView2);

                                                return new ContactViewHolder(this, bindingVIew);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null: a layout without tvPhoneNumber, for example,
        // fails with that id's resource name in the message.
        String resourceName = view.getResources()
                .getResourceName(i);

        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
