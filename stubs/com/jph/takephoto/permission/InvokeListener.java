// Stand-in for TakePhoto's InvokeListener (com.jph.takephoto), not served: decides whether a TakePhoto call may run now.
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

public interface InvokeListener {
    /** The call runs at once on GRANTED or NOT_NEED; on WAIT it is kept to run after the permission answer. */
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
