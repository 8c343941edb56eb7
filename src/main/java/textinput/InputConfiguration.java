/*
 * Carries the autofill details of one text input.
 */
package textinput;

import autofill.AutofillInfo;

public final class InputConfiguration {
    public final AutofillInfo autofill;

    public InputConfiguration(AutofillInfo autofill) {
        this.autofill = autofill;
    }
}
