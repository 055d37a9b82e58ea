/*
 * Holds one plurals resource ID, under the 0x7f0e type prefix.
 */
package com.ixleria.zhenxuan;

public final class R$plurals {
  public static final int mtrl_badge_content_description = 0x7f0e0000;
}
