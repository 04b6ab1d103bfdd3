/*
 * Screen the mine tab's ll_message_set row opens; it adds nothing to BaseActivity.
 */
package com.synovia.waimaibiz.activity;

public class MessageSetActivity extends BaseActivity {
}
