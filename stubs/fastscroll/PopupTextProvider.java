// Stand-in for me.zhanghai.android.fastscroll's PopupTextProvider in the form that the copied
// FastScroller layout branch (androidx.activity.a_2 case 7) calls it.
package fastscroll;

public interface PopupTextProvider {
    CharSequence getPopupText();
}
