/*
 * Holds one TextView and the ClientCustomerAdapter passed in at construction.
 */
package unnamed;

import android.widget.TextView;

class ItemViewHolder {
    final ClientCustomerAdapter adapter;

    TextView textView;


    ItemViewHolder(ClientCustomerAdapter adapter) {
        this.adapter = adapter;
    }

}
