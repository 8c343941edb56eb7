/*
 * Plain fields of a request to resize a view by id.
 */
package channel;

public final class ResizeRequest {
    public int viewId;
    public double width;
    public double height;
}
