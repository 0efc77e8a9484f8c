// Stand-in for the maker's Widget library (not served by any registry): the trade keypad. It is
// hidden until shown and has no keys of its own.
package gnnt.MEBS.Widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TradeKeyBoard extends View {

    public TradeKeyBoard(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public void hideKeyboard() {
        setVisibility(GONE);
    }
}
