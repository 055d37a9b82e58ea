/*
 * Maps six XML resource names to integer IDs sharing the 0x7f12 prefix, numbered 0 through 5 in
 * order of name.
 */
package com.ixleria.zhenxuan;

public final class R$xml {
  public static final int network_security_config = 0x7f120000;
  public static final int standalone_badge = 0x7f120001;
  public static final int standalone_badge_gravity_bottom_end = 0x7f120002;
  public static final int standalone_badge_gravity_bottom_start = 0x7f120003;
  public static final int standalone_badge_gravity_top_start = 0x7f120004;
  public static final int standalone_badge_offset = 0x7f120005;
}
