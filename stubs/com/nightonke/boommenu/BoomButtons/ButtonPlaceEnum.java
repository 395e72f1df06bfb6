// Stand-in for the BoomMenu library (com.nightonke.boommenu, not served by any registry here):
// how the open menu places its buttons: the button count and the buttons per row.
package com.nightonke.boommenu.BoomButtons;

public enum ButtonPlaceEnum {
    SC_4_2(4, 2),
    SC_5_3(5, 3),
    SC_6_3(6, 3),
    SC_7_3(7, 3),
    SC_8_3(8, 3);

    public final int buttons;
    public final int columns;

    ButtonPlaceEnum(int buttons, int columns) {
        this.buttons = buttons;
        this.columns = columns;
    }
}
