/*
 * Adds nothing to ProviderQuery; it only gives the type another name.
 */
package app.bridge2;

import fonts.ProviderQuery;

public interface QueryWrapper extends ProviderQuery {
}
