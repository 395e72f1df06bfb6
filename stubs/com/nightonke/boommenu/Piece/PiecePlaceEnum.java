// Stand-in for the BoomMenu library (com.nightonke.boommenu, not served by any registry here):
// how many dots the closed menu button draws, and in how many rows.
package com.nightonke.boommenu.Piece;

public enum PiecePlaceEnum {
    DOT_4_2(4, 2),
    DOT_5_3(5, 3),
    DOT_6_3(6, 3),
    DOT_7_3(7, 3),
    DOT_8_3(8, 3);

    public final int pieces;
    public final int rows;

    PiecePlaceEnum(int pieces, int rows) {
        this.pieces = pieces;
        this.rows = rows;
    }
}
