// Stand-in for the colour palette library: just the palettes that the code names, light to dark.
package com.manolovn.colorbrewer;

public enum ColorBrewer {
    Greys(0xFFF0F0F0, 0xFFD9D9D9, 0xFFBDBDBD, 0xFF969696, 0xFF737373),
    Oranges(0xFFFEE6CE, 0xFFFDD0A2, 0xFFFDAE6B, 0xFFFD8D3C, 0xFFF16913);

    private final int[] colors;

    ColorBrewer(int... colors) {
        this.colors = colors;
    }

    public int[] getColors() {
        return colors;
    }
}
