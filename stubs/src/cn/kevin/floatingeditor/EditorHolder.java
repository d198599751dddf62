// Stand-in for floatingeditor (cn.kevin.floatingeditor), not served by the registry: names the editor's layout and its views.
package cn.kevin.floatingeditor;

/**
 * The layout shown in the editor, and the ids in it of the cancel view (0 for none), the submit
 * view and the EditText.
 */
public class EditorHolder {

    public final int layoutResId;
    public final int cancelViewResId;
    public final int submitViewResId;
    public final int editTextResId;

    public EditorHolder(int layoutResId, int cancelViewResId, int submitViewResId, int editTextResId) {
        this.layoutResId = layoutResId;
        this.cancelViewResId = cancelViewResId;
        this.submitViewResId = submitViewResId;
        this.editTextResId = editTextResId;
    }
}
