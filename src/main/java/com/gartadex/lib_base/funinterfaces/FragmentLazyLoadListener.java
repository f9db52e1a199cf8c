package com.gartadex.lib_base.funinterfaces;

/**
 * A host activity that answers true makes LibBaseFragment load its data only once visible.
 */
public interface FragmentLazyLoadListener {
    boolean isUseLazyLoad();
}
