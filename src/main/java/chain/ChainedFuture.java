/*
 * Holds the slot its chain completes through; null until set.
 */
package chain;

import futures.ResultSlot;

public class ChainedFuture {
    public ResultSlot completer;
}
