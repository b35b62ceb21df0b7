// Stand-in for materialscrollbar (not served): an indicator showing the row's character from an INameableAdapter.
package com.turingtechnologies.materialscrollbar;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

public class AlphabetIndicator extends Indicator {

    public AlphabetIndicator(Context context) {
        super(context);
    }

    @Override
    protected String getTextElement(int position, RecyclerView.Adapter adapter) {
        return String.valueOf(((INameableAdapter) adapter).getCharacterForElement(position));
    }
}
