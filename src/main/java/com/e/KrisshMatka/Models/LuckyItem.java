/*
 * Plain holder of public colour, icon, text and orientation fields.
 */
package com.e.KrisshMatka.Models;

public class LuckyItem {
    public int color;
    public int icon;
    public String topText;
    public String secondaryText;
    public int secondaryTextOrientation;
}
