// Replacement for com.jaydenxiao.common (the MVP base library, not served by any registry):
// the marker type of a screen's model.
package com.jaydenxiao.common.base;

public interface BaseModel {
}
