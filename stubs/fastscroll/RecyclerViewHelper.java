// Stand-in for me.zhanghai.android.fastscroll's package-private RecyclerViewHelper, read by the
// copied FastScroller layout branch (androidx.activity.a_2 case 7).
package fastscroll;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewHelper {
    public RecyclerView recyclerView;
    public PopupTextProvider popupTextProvider;

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }
}
