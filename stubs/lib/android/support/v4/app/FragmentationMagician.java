package android.support.v4.app;

import java.util.List;

/**
 * Stand-in for the fragmentation library's FragmentationMagician (not served): the one member the
 * app calls.
 */
public class FragmentationMagician {
    public static List<Fragment> getActiveFragments(FragmentManager fragmentManager) {
        return fragmentManager.getFragments();
    }
}
