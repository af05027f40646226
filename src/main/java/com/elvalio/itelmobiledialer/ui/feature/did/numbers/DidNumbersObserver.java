/*
 * Reacts to two LiveData streams of the DID numbers screen, chosen by kind. Kind 0 receives the
 * DID list, puts it into the fragment's adapter, refreshes the rows and posts to the view model's
 * idle flag whether the list is empty. Any other kind receives a document-upload URL, clears the
 * progress indicator and, when the URL is non-null, opens FileUploadWebViewActivity with that URL,
 * the address verification title and zoom enabled.
 */
package com.elvalio.itelmobiledialer.ui.feature.did.numbers;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.Observer;

import com.elvalio.itelmobiledialer.did.FileUploadWebViewActivity;
import com.elvalio.logger.Timber;

import java.util.List;

import app.res.StringRes;

public final class DidNumbersObserver implements Observer<Object> {
    public final int kind;
    public final DIDNumbersFragment fragment;

    public DidNumbersObserver(DIDNumbersFragment didNumbersFragment, int kind) {
        this.kind = kind;
        this.fragment = didNumbersFragment;
    }

    @Override
    public final void onChanged(Object value) {
        DIDNumbersFragment didNumbersFragment = this.fragment;
        switch (kind) {
            case 0 -> {
                List list = (List) value;
                Timber.d("setAdapter: %s", new Object[]{list.size()});
                DidListAdapter didListAdapter = didNumbersFragment.adapter;
                System.out.println(didListAdapter.dids);
                // The list has to be assigned before notifyDataSetChanged, because the adapter
                // reads dids on each getCount and getView.
                didListAdapter.dids = list;
                didListAdapter.notifyDataSetChanged();
                DIDNumbersViewModel didNumbersViewModel = didNumbersFragment.viewModel;
                didNumbersViewModel.getIdleLive().postValue(list.isEmpty());
            }
            default -> {
                String url = (String) value;
                // Progress is dismissed even for a null URL, so the spinner clears when no page is
                // returned.
                didNumbersFragment.dismissProgress();
                if (url != null) {
                    Context context = didNumbersFragment.requireActivity();
                    String title = didNumbersFragment.getString(StringRes.address_verification_did);
                    Intent intent = new Intent(context, FileUploadWebViewActivity.class);
                    intent.putExtra("url", url);
                    intent.putExtra("title", title);
                    intent.putExtra("zoomEnable", true);
                    context.startActivity(intent);
                }
            }
        }

    }
}
