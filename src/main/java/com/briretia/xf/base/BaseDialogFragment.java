package com.briretia.xf.base;

/**
 * The app's dialogs' base: the same contract as the base library's.
 */
public abstract class BaseDialogFragment extends com.melladex.base.base.BaseDialogFragment {
}
