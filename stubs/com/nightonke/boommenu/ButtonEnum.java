// Stand-in for the BoomMenu library (com.nightonke.boommenu, not served by any registry here):
// the kind of buttons a BoomMenuButton shows. Only the kind the app sets.
package com.nightonke.boommenu;

public enum ButtonEnum {
    TextOutsideCircle
}
