// Stand-in for materialscrollbar (not served): an adapter that names each row by a character for the scroll bar's indicator.
package com.turingtechnologies.materialscrollbar;

public interface INameableAdapter {
    Character getCharacterForElement(int element);
}
