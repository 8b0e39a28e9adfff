/*
 * Hosts one ShopCartFragment in fragment_container. After the activity is recreated, it takes back
 * the fragment instance that the fragment manager stored in the saved state, and it adds the
 * fragment only when that instance is not already attached, so a restore does not stack a second
 * copy. onSaveInstanceState writes the reference under the fragment's simple class name, which is
 * the same key onCreate reads.
 */
package com.briretia.xf.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.briretia.xf.R;
import com.briretia.xf.base.BaseActivity;

import java.util.ArrayList;

public class ShopCartActivity extends BaseActivity {
    ShopCartFragment shopCartFragment;
    private ArrayList<Fragment> fragments;
    @Override
    protected int getLayoutResource() {
        return R.layout.shop_cart_activity;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragments = new ArrayList<>();
        // Only a recreated activity has saved state, so on a first launch the fragment is always
        // created fresh.
        if (savedInstanceState != null) {
            shopCartFragment = (ShopCartFragment) getSupportFragmentManager().getFragment(savedInstanceState, ShopCartFragment.class.getSimpleName());
        }
        if (shopCartFragment == null) {
            shopCartFragment = ShopCartFragment.newInstance(1);
        }
        fragments.add(shopCartFragment);
        FragmentTransaction tranaction = getSupportFragmentManager()
                .beginTransaction();
        // A restored fragment is already attached, and adding it again would fail.
        if (!shopCartFragment.isAdded()) {
            tranaction
                    .add(R.id.fragment_container, shopCartFragment);
        }
        tranaction.show(fragments.get(0));
        // This variant does not throw if the activity's state has already been saved, at the cost
        // of possibly losing this transaction.
        tranaction.commitAllowingStateLoss();

    }

    @Override
    protected void onInitView() {
        super.onInitView();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only an attached fragment can be stored through putFragment, so the key is written only
        // in that case.
        if (shopCartFragment != null && shopCartFragment.isAdded()) {
            getSupportFragmentManager().putFragment(outState, ShopCartFragment.class.getSimpleName(), shopCartFragment);
        }
    }
}
