/*
 * Callback taking the adapter position of the tapped language row.
 */
package unnamed;

public interface OnLanguageSelectListener {
    void onLanguageSelected(int position);
}
