/*
 * Screen the mine tab's ll_base_info row opens; it adds nothing to BaseActivity.
 */
package com.synovia.waimaibiz.activity;

public class ShopBasicInfoActivity extends BaseActivity {
}
