// Stand-in for the error-reporting SDK's value readers: kind 0 reads a string, 1 a boolean.
package io.sentry;

import java.io.IOException;

public final class d0_2 implements f0 {
    private final l0_2 reader;
    private final int kind;

    public d0_2(l0_2 reader, int kind) {
        this.reader = reader;
        this.kind = kind;
    }

    @Override
    public Object d() throws IOException {
        return kind == 0 ? reader.nextString() : reader.nextBoolean();
    }
}
