/*
 * Holds fixed int keys: _all is 0, and the fourteen named keys run consecutively from 8192000 for
 * adapter to 8192013 for viewModel.
 */
package com.solnetro.base.im;

/**
 * Each value is distinct, so code comparing these ids can tell every name apart; a new key needs a
 * value not already used.
 */
public class BR {
  public static final int _all = 0;

  public static final int adapter = 8192000;

  public static final int callLogListAdapter = 8192001;

  public static final int chatListItem = 8192002;

  public static final int chatSettingsConfig = 8192003;

  public static final int clicker = 8192004;

  public static final int contactDetailsItemClickListener = 8192005;

  public static final int groupMemberListAdapter = 8192006;

  public static final int item = 8192007;

  public static final int keyBackground = 8192008;

  public static final int listener = 8192009;

  public static final int member = 8192010;

  public static final int messageFrowardSingleItem = 8192011;

  public static final int quoteBindingData = 8192012;

  public static final int viewModel = 8192013;
}
