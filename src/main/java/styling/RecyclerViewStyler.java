package styling;

import androidx.recyclerview.widget.RecyclerView;

import me.zhanghai.android.fastscroll.FastScrollerBuilder;

/**
 * Gives long lists the common look: a draggable fast-scroll thumb at the side.
 */
public final class RecyclerViewStyler {

    private RecyclerViewStyler() {
    }

    public static void applyStyle(RecyclerView recyclerView) {
        new FastScrollerBuilder(recyclerView).useMd2Style().build();
    }
}
