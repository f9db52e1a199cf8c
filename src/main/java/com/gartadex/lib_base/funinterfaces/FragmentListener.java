package com.gartadex.lib_base.funinterfaces;

/**
 * Marks a host activity that LibBaseFragment keeps as its fragmentListener.
 */
public interface FragmentListener {
}
