// Stand-in for Skeleton (com.ethanhua.skeleton): a small working replacement.
// Skeleton.bind(view) starts a builder for a placeholder that stands in the view's place until hide().
package com.ethanhua.skeleton;

import android.view.View;

public class Skeleton {
    public static ViewSkeletonScreen.Builder bind(View view) {
        return new ViewSkeletonScreen.Builder(view);
    }
}
