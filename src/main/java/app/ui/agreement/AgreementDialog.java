/*
 * Shows a non-cancelable agreement dialog whose HTML body carries the service and privacy URLs.
 * The agree and refuse buttons forward their clicks to listeners supplied through setListeners.
 * The listeners are read at click time, so they can be set before or after the dialog is shown. A
 * null listener makes its button do nothing, and the dialog does not dismiss itself on either
 * click.
 */
package app.ui.agreement;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

import com.dalrotor.R;
import com.dalrotor.widget.LinkTextView;

import app.config.AppConfig;
import app.util.LogUtils;
import app.util.ResourceUtils;

public class AgreementDialog extends AppCompatDialog {
    public LinkTextView contentView;
    public TextView agreeButton;
    public TextView refuseButton;
    public View.OnClickListener refuseListener;
    public View.OnClickListener agreeListener;

    public AgreementDialog(Context context) {
        super(context);
    }

    private void onAgreeClick(View view) {
        if (agreeListener != null) {
            agreeListener.onClick(view);
        }
    }

    private void onRefuseClick(View view) {
        if (refuseListener != null) {
            refuseListener.onClick(view);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.print("AgreeDialog", "onCreate");
        setContentView(R.layout.activity_agreement_dialog);
        contentView = findViewById(R.id.contentView);
        agreeButton = findViewById(R.id.agreementConfirm);
        agreeButton.setOnClickListener(this::onAgreeClick);
        refuseButton = findViewById(R.id.agreementCancel);
        refuseButton.setOnClickListener(this::onRefuseClick);
        // Fills the agreement string's placeholders with the service URL first and the privacy URL
        // second.
        contentView.setContent(ResourceUtils.getHtmlFormatted(R.string.l_agreement_content,
                AppConfig.getServiceUrl(), AppConfig.getPrivacyUrl()));
        // Back presses and outside touches cannot close the dialog, so one of the two buttons must
        // be used.
        setCancelable(false);
    }

    /**
     * Note the argument order: the refuse listener comes first and the agree listener second;
     * either may be null.
     */
    public AgreementDialog setListeners(View.OnClickListener refuseListener, View.OnClickListener agreeListener) {
        this.agreeListener = agreeListener;
        this.refuseListener = refuseListener;
        // Returns this so the call can be chained onto the constructor before show.
        return this;
    }
}
