/* Stand-in for the pretty dialog library libs.mjn.prettydialog (see PrettyDialog): a button's action. */
package libs.mjn.prettydialog;

public interface PrettyDialogCallback {
    void onClick();
}
