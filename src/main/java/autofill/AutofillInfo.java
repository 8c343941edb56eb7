/*
 * Carries the editing state that an autofill entry holds.
 */
package autofill;

import textinput.EditingState;

public final class AutofillInfo {
    public final EditingState editState;

    public AutofillInfo(EditingState editState) {
        this.editState = editState;
    }
}
