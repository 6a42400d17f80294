package android.print;

/**
 * The print adapter's layout and write callbacks with public constructors. The SDK hides the
 * constructors of PrintDocumentAdapter's callbacks from code outside this package, so CvPdfView
 * subclasses these instead.
 */
public class CvPrintCallbacks {

    public abstract static class Layout extends PrintDocumentAdapter.LayoutResultCallback {
        public Layout() {
        }
    }

    public abstract static class Write extends PrintDocumentAdapter.WriteResultCallback {
        public Write() {
        }
    }
}
