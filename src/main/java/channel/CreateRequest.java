/*
 * Plain fields of a request to create a view by id and type.
 */
package channel;

public final class CreateRequest {
    public int viewId;
    public String viewType;
    public int direction;
}
