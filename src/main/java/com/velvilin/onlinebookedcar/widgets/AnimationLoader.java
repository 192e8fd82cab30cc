package com.velvilin.onlinebookedcar.widgets;

import android.content.Context;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

/**
 * Loads a view animation from an anim resource; a resource whose root is &lt;set&gt; gives an
 * AnimationSet.
 */
public class AnimationLoader {

    public static Animation loadAnimation(Context context, int id) {
        return AnimationUtils.loadAnimation(context, id);
    }
}
