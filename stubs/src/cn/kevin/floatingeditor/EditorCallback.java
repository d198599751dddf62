// Stand-in for floatingeditor (cn.kevin.floatingeditor), not served by the registry: told what happens in the editor.
package cn.kevin.floatingeditor;

import android.view.ViewGroup;

public interface EditorCallback {

    void onCancel();

    void onSubmit(String content);

    /** The editor's views are in place; rootView holds them. */
    void onAttached(ViewGroup rootView);
}
