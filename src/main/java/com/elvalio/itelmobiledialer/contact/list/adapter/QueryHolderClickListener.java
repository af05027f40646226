/*
 * Dispatches a click on a QueryBaseViewHolder view to one of that class's static handlers, using
 * the type code and holder stored at construction.
 */
package com.elvalio.itelmobiledialer.contact.list.adapter;

import android.view.View;

public final class QueryHolderClickListener implements View.OnClickListener {
    public final int type;
    public final QueryBaseViewHolder holder;

    public QueryHolderClickListener(QueryBaseViewHolder queryBaseViewHolder, int type) {
        this.type = type;
        this.holder = queryBaseViewHolder;
    }

    @Override
    public final void onClick(View view) {
        // Type 0 triggers onBlockRequestClick; any other value is treated as a plain item click.
        switch (this.type) {
            case 0:
                QueryBaseViewHolder.onBlockRequestClick(this.holder, view);
                return;
            default:
                QueryBaseViewHolder.onItemClick(this.holder, view);
                return;
        }
    }
}
