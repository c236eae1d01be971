/*
 * Runs a login screen that builds a form-encoded request. The request's parameters and endpoint
 * depend on the Security object passed in the intent and on the ActivityPicker mode flags.
 * Subclasses receive the result through onLoginSuccess or onLoginFailed. A password-request dialog
 * sends its own request through the same loginTask field and the same ResponseCallback, and the
 * requestingPassword flag tells onResponse which request is answering. onCreate must run first
 * because it finds every view, reads security and sets clientId. Subclasses supply the login type,
 * which picks the saved-credential preference keys, and the screen title.
 */
package com.talredex.Straxis.Common.Activity;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talredex.Straxis.ActivityPicker;
import com.talredex.Straxis.ApplicationController.ApplicationController;
import com.talredex.Straxis.BoolIds;
import com.talredex.Straxis.Config.Model.Security;
import com.talredex.Straxis.DrawableIds;
import com.talredex.Straxis.LayoutIds;
import com.talredex.Straxis.StringIds;
import com.talredex.Straxis.ViewIds;
import com.talredex.Straxis.loader.HttpRequestTask;
import com.talredex.Straxis.loader.ResponseCallback;
import com.talredex.Straxis.Utils.InstallationId;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public abstract class BaseLoginActivity extends BaseFrameActivity implements ResponseCallback
{

    /**
     * Copied from the "isLoginFailed" intent extra in onCreate and false when that extra is
     * absent.
     */
    protected boolean             loginFailed;
    /**
     * Null when the intent carries no extras. login() checks for null, but requestPassword,
     * createPasswordDialog and the password branch of onResponse read it directly, so they need a
     * non-null value.
     */
    protected Security            security;
    AlertDialog                   passwordDialog;
    EditText                      passwordDialogInput;
    RelativeLayout                passwordDialogView;
    public ProgressBar              loginProgressBar;
    protected RelativeLayout      loginLayout;
    /**
     * Shared by login() and requestPassword(). Each call replaces the reference with a newly
     * started task.
     */
    private HttpRequestTask       loginTask;
    /**
     * Installation id read in onCreate and sent as ClientId or clientguid.
     */
    private String                clientId;
    protected SharedPreferences   preferences;
    /**
     * Set by requestPassword and cleared by login() and by each password response in onResponse.
     * onError leaves it unchanged, so after a failed password request a later reply is still
     * routed to the password branch until login() runs.
     */
    private boolean               requestingPassword;
    private Button                submitButton;
    private TextView              passwordDialogMessage;
    public ImageView backgroundView;
    public EditText               passwordField             = null;
    public EditText               usernameField             = null;
    protected String              password                  = null;
    protected String              username                  = null;
    protected ImageView           logoView;
    protected TextView            footerText;
    protected TextView            requestPasswordLink;
    private TextView              passwordLabel;
    private TextView              credentialsLabel;
    protected boolean             skipLogin                 = false;
    /**
     * Placeholder only: onCreate overwrites it from StringIds.loginTitleText.
     */
    String                        titleText                 = "true";
    private boolean               showLogo                  = true;
    String                        requestPasswordText       = "";
    private RelativeLayout        loginContainer;

    abstract protected LoginType getLoginType();

    /**
     * Needs passwordDialogView and passwordDialogMessage, which are built in onCreate, so call it
     * only after onCreate. The dialog cannot be cancelled by back or an outside touch; it closes
     * only through its buttons or passwordDialog.cancel().
     */
    final AlertDialog createPasswordDialog(Security security)
    {
        AlertDialog.Builder passwordDialogBuilder = new AlertDialog.Builder(frameActivity);
        passwordDialogBuilder.setCancelable(false);
        passwordDialogBuilder.setTitle("Request Password");
        // The message shown in the dialog is the text returned by security.getKeyStore().
        passwordDialogMessage.setText(security.getKeyStore());
        passwordDialogBuilder.setView(passwordDialogView);

        passwordDialogBuilder

                .setPositiveButton("Submit", new NoOpDialogListener(
                        this))
                .setNegativeButton("Cancel", new DismissDialogListener(
                        this));
        return passwordDialogBuilder.create();
    }

    @Override
    public final void onResponse(int status, String responseBody)
    {
        // The branch is chosen by the flag, not by the reply, so the flag must match the request
        // most recently started.
        if (this.requestingPassword)
        {
            // For a password request only the HTTP status counts; the body is ignored. Either
            // outcome clears the flag.
            if (status == 200)
            {
                // passwordDialog must already be assigned before a successful password response
                // arrives.
                passwordDialog.cancel();
                Toast.makeText(frameActivity, security.getCipher(), Toast.LENGTH_SHORT).show();
                requestingPassword = false;
            }

            else
            {
                Toast.makeText(frameActivity, "Unable to RequestPassword, Please try again!", Toast.LENGTH_SHORT)
                        .show();
                requestingPassword = false;
            }
        }

        else
        {
            // A login counts as successful only when the body is exactly "1". Any status is
            // accepted, and a body such as "1\n" or " 1" falls through to failure.
            if (responseBody.equals("1"))
            {
                // Only the spinner is hidden here. Unlike onError, the background view stays
                // invisible after the login() call hid it.
                loginProgressBar.setVisibility(View.INVISIBLE);
                Toast.makeText(getApplicationContext(), "Login Success.", Toast.LENGTH_SHORT).show();
                this.onLoginSuccess();
            }

            else
            {
                Toast.makeText(getApplicationContext(), "Login Failed, Please try again!", Toast.LENGTH_SHORT).show();
                loginProgressBar.setVisibility(View.INVISIBLE);
                this.onLoginFailed();
            }

        }

    }

    /**
     * Sends only the parameters named in security.getPinnedKeys(). If that list contains neither
     * "email" nor "i", the body is empty. The target URL is security.getChecksum().
     */
    final void requestPassword(String email)
    {
        requestingPassword = true;

        List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
        if (security.getPinnedKeys().contains("email"))
        {
            requestParams.add(new BasicNameValuePair("email", email));
        }
        if (security.getPinnedKeys().contains("i"))
        {
            requestParams.add(new BasicNameValuePair("i", getResources().getString(StringIds.instanceId)));
        }
        // getBytes() uses the platform default charset.
        byte[] encodedBody = com.talredex.Straxis.Utils.AppUtils.encodeParams(requestParams).getBytes();

        loginTask = new HttpRequestTask(this, 200, security.getChecksum(),
                encodedBody, this);
        loginTask.start();
    }

    abstract protected String getScreenTitle();

    protected void login()
    {
        username = usernameField.getText().toString().trim();
        password = passwordField.getText().toString().trim();
        // Because && binds tighter than ||, an empty password always shows the prompt. An empty
        // username shows it only when group login is disabled, which matches group mode hiding the
        // username field in onCreate.
        if (!ActivityPicker.isGroupLoginEnabled() && username.length() == 0 || password.length() == 0)
        {
            Toast.makeText(frameActivity, "Please Enter Credentials", Toast.LENGTH_SHORT).show();
        } else
        {
            // Shows the spinner and hides the background. onError reverses both.
            loginProgressBar.setVisibility(View.VISIBLE);
            backgroundView.setVisibility(View.INVISIBLE);
            String loginKey = null;
            List<NameValuePair> requestParams = new ArrayList<NameValuePair>();
            List<String> pinnedKeys = new ArrayList<String>();
            // The first matching mode wins: directory disabled, then directory public, then group
            // login. Each mode needs a non-empty key list and a non-empty endpoint. If none
            // matches (or no security came with the intent), loginKey stays null and pinnedKeys
            // stays empty, so the default parameters and feed URL are used.
            if (security != null && ActivityPicker.isDirectoryDisabled() && !security.getAllowedOrigins().isEmpty()
                    && security.getKeyAlias() != null && security.getKeyAlias().length() > 0)
            {
                loginKey = security.getKeyAlias();
                pinnedKeys = security.getAllowedOrigins();
            }

            else if (security != null && ActivityPicker.isDirectoryPublic() && !security.getBlacklist().isEmpty()
                    && security.getSignature() != null && security.getSignature().length() > 0)
            {
                loginKey = security.getSignature();
                pinnedKeys = security.getBlacklist();
            }

            else if (security != null && ActivityPicker.isGroupLoginEnabled() && !security.getWhitelist().isEmpty()
                    && !TextUtils.isEmpty(security.getHashAlgorithm()))
            {
                loginKey = security.getHashAlgorithm();
                pinnedKeys = security.getWhitelist();
            }

            // With a key list, only the names it contains are sent. The username value fills
            // username, uname and email, and the password fills pass and password. For example,
            // keys ["email","pass"] with user "a" and password "b" give email=a&pass=b.
            if (!pinnedKeys.isEmpty())
            {
                if (pinnedKeys.contains("username"))
                {
                    requestParams.add(new BasicNameValuePair("username", username));
                }
                if (pinnedKeys.contains("uname"))
                {
                    requestParams.add(new BasicNameValuePair("uname", username));
                }
                if (pinnedKeys.contains("email"))
                {
                    requestParams.add(new BasicNameValuePair("email", username));
                }
                if (pinnedKeys.contains("pass"))
                {
                    requestParams.add(new BasicNameValuePair("pass", password));
                }
                if (pinnedKeys.contains("password"))
                {
                    requestParams.add(new BasicNameValuePair("password", password));
                }
                if (pinnedKeys.contains("i"))
                {
                    requestParams.add(new BasicNameValuePair("i", getResources().getString(StringIds.instanceId)));
                }
                if (pinnedKeys.contains("ClientId"))
                {
                    requestParams.add(new BasicNameValuePair("ClientId", clientId));
                }
                if (pinnedKeys.contains("clientguid"))
                {
                    requestParams.add(new BasicNameValuePair("clientguid", clientId));
                }
            }

            else
            {
                // These defaults re-read the fields. The values equal the trimmed username and
                // password stored above.
                requestParams.add(new BasicNameValuePair("username", usernameField.getText().toString().trim()));
                requestParams.add(new BasicNameValuePair("password", passwordField.getText().toString().trim()));
                requestParams.add(new BasicNameValuePair("ClientId", clientId));
            }

            byte[] encodedBody = com.talredex.Straxis.Utils.AppUtils
                    .encodeParams(requestParams).getBytes();

            // The default endpoint comes from StringIds.loginUrl. A non-empty loginKey replaces it
            // entirely and is used as the full URL.
            String loginUrl = com.talredex.Straxis.Utils.AppUtils.buildFeedUrl(this,
                    StringIds.loginUrl);

            // Cleared before the task starts so that the reply is handled as a login response even
            // if a password request was pending.
            requestingPassword = false;

            if (loginKey != null && loginKey.length() > 0)
            {
                loginUrl = loginKey;
            }

            loginTask = new HttpRequestTask(this, 1, loginUrl,
                    encodedBody, this);

            loginTask.start();

        }
    }

    /**
     * The same message is shown whichever request failed. The spinner is hidden and the login
     * image shown again so the user can retry; requestingPassword is left as it is.
     */
    @Override
    public final void onError()
    {
        loginProgressBar.setVisibility(View.INVISIBLE);
        backgroundView.setVisibility(View.VISIBLE);
        Toast.makeText(frameActivity, "Unable to login, Please try again!", Toast.LENGTH_SHORT).show();
    }

    abstract protected void onLoginSuccess();

    abstract protected void onLoginFailed();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Content must be inflated before any findViewById call below.
        inflateContent(LayoutIds.login);
        setTitleText(getScreenTitle());

        if (getIntent().getExtras() != null)
        {
            // Stays null when the intent has no extras, which disables every security-driven
            // branch further down.
            security = (Security) getIntent().getExtras().getParcelable("security");
        }

        titleText = getResources().getString(StringIds.loginTitleText);
        requestPasswordText = getResources().getString(StringIds.requestPasswordText);
        showLogo = getResources().getBoolean(BoolIds.showLoginLogo);
        loginFailed = getIntent().getBooleanExtra("isLoginFailed", false);

        backgroundView = (ImageView) findViewById(ViewIds.loginBackground);

        // On high-density devices the background is reloaded from the drawable named by the view's
        // tag, so that tag must be a string naming a drawable resource.
        if (ApplicationController.isHighDensityDevice)
        {
            this.backgroundView.setBackgroundDrawable(com.talredex.Straxis.Utils.AppUtils
                    .scaleDrawable(
                            frameActivity,
                            com.talredex.Straxis.Utils.AppUtils.loadDrawableResource(
                                    frameActivity, getResources().getIdentifier(
                                            backgroundView.getTag().toString(), "drawable",
                                            getApplicationContext().getPackageName()))));

        }

        this.loginProgressBar = (ProgressBar) findViewById(ViewIds.loginProgress);

        this.backgroundView.setFocusableInTouchMode(false);

        this.loginContainer = (RelativeLayout) findViewById(ViewIds.loginContainer);
        this.loginLayout = (RelativeLayout) findViewById(ViewIds.loginLayout);
        this.passwordField = (EditText) findViewById(ViewIds.loginPassword);
        this.usernameField = (EditText) findViewById(ViewIds.loginUsername);

        usernameField.setHint(frameActivity.getResources().getString(StringIds.usernameHint));
        passwordField.setHint(frameActivity.getResources().getString(StringIds.passwordHint));
        this.logoView = (ImageView) findViewById(ViewIds.loginLogo);

        this.logoView.setImageDrawable(com.talredex.Straxis.Utils.AppUtils.loadDrawableResource(frameActivity, DrawableIds.logo));

        // Scales the logo drawable that was just set, rather than loading it again.
        if (ApplicationController.isHighDensityDevice)
        {
            this.logoView.setImageDrawable(com.talredex.Straxis.Utils.AppUtils.scaleDrawable(frameActivity,
                    this.logoView.getDrawable()));
        }

        if (showLogo)
        {
            this.logoView.setVisibility(View.VISIBLE);
        }

        else
        {
            this.logoView.setVisibility(View.GONE);
        }

        passwordField.setOnEditorActionListener(new BaseLoginEditorActionListener(this));
        // The username field's editor action goes to BaseLoginFocusListener and the password
        // field's to BaseLoginEditorActionListener.
        usernameField.setOnEditorActionListener(new BaseLoginFocusListener(this));
        backgroundView.setOnClickListener(new BaseLoginSubmitListener(this));
        getWindow().setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        
        passwordLabel = (TextView) findViewById(ViewIds.loginPasswordLabel);
        credentialsLabel = (TextView) findViewById(ViewIds.loginCredentialsLabel);
        
        this.footerText = (TextView) findViewById(ViewIds.loginFooter);
        this.requestPasswordLink = (TextView) findViewById(ViewIds.requestPasswordLink);

        this.footerText.setMovementMethod(LinkMovementMethod.getInstance());

        footerText.setText(frameActivity.getResources().getString(StringIds.loginFooterText));

        new InstallationId(this);
        clientId = InstallationId.getInstallationId();
        preferences = this.getSharedPreferences("u360prefs", MODE_PRIVATE);

        // Fills username and password from the preference keys for the subclass's login type. The
        // literal "Null" is used when a key is missing. login() overwrites both from the text
        // fields before sending.
        switch (getLoginType())
        {
        case DISCUSSION_LOGIN:
            username = preferences.getString("discussion_username",
                    "Null");
            password = preferences.getString("discussion_password",
                    "Null");
            break;
        case DIRECTORY_LOGIN:
            username = preferences.getString("directory_username",
                    "Null");
            password = preferences.getString("directory_password",
                    "Null");
            break;
        case GROUPS_LOGIN:
            username = preferences.getString("groups_username", "Null");
            password = preferences.getString("groups_password", "Null");
            break;
        case COMMON_GROUP_LOGIN:
            username = preferences.getString("common_group_username",
                    "Null");
            password = preferences.getString("common_group_password",
                    "Null");
            break;
        }


        this.submitButton = (Button) findViewById(ViewIds.loginSubmit);

        if (ApplicationController.isHighDensityDevice)
        {

            this.submitButton.setBackgroundDrawable(com.talredex.Straxis.Utils.AppUtils
                    .scaleDrawable(frameActivity, com.talredex.Straxis.Utils.AppUtils
                            .loadDrawableResource(frameActivity,
                                    com.talredex.Straxis.DrawableIds.buttonBackground)));
        }

        // Inflated with no parent so that createPasswordDialog can attach it to the dialog later.
        passwordDialogView = (RelativeLayout) frameActivity.getLayoutInflater().inflate(
                LayoutIds.requestPasswordDialog, null);
        passwordDialogMessage = (TextView) passwordDialogView.findViewById(ViewIds.requestPasswordMessage);
        passwordDialogInput = (EditText) passwordDialogView.findViewById(ViewIds.requestPasswordInput);
        passwordDialogInput.addTextChangedListener(new BaseLoginTextWatcher(this));



        // Group mode hides the username field and its label. This only requires a non-null hash
        // algorithm, while login() additionally needs a non-empty whitelist before it uses the
        // group endpoint.
        if (security != null && security.getHashAlgorithm() != null
                && ActivityPicker.isGroupLoginEnabled())
        {
            usernameField.setVisibility(View.GONE);
            credentialsLabel.setVisibility(View.GONE);

        }

        // The request-password link appears only in directory-public mode and only when security
        // has a mode or the request text resource is non-empty.
        if (security != null
                && (security.getMode() != null || requestPasswordText != null && !requestPasswordText.isEmpty())
                && ActivityPicker.isDirectoryPublic())
        {
            requestPasswordLink.setVisibility(View.VISIBLE);
            requestPasswordLink.setOnClickListener(requestPasswordClickListener);

        }

        // The submit button gets its click listener only when security has a checksum. It is made
        // visible only when the directory is disabled.
        if (security != null && security.getChecksum() != null)
        {
            if (ActivityPicker.isDirectoryDisabled())
            {
                submitButton.setVisibility(View.VISIBLE);

                // Under accessibility, focus is chained so that down from submit reaches the
                // background, up from the background reaches submit, and left from submit reaches
                // the password field.
                if (ApplicationController.checkAccessibilityEnabled())
                {
                    this.backgroundView.setNextFocusUpId(ViewIds.loginSubmit);
                    this.submitButton.setNextFocusDownId(ViewIds.loginBackground);
                    this.submitButton.setNextFocusLeftId(ViewIds.loginPassword);
                }

            }

            submitButton.setOnClickListener(new LoginClickListener(this));
        }
        
        this.linkFocusAll(backgroundView, ViewIds.loginBackground);
    }
    
    /**
     * Created at construction time, before onCreate runs.
     */
    View.OnClickListener loginClickListener = new EmailSubmitListener(
            this);
    

    @Override
    protected void onPause()
    {
        super.onPause();

    }

    @Override
    protected void onResume()
    {
        super.onResume();

    }
    /**
     * Created at construction time, so it already exists when onCreate attaches it to the
     * request-password link.
     */
    protected View.OnClickListener requestPasswordClickListener = new OpenLinkListener(
            this);


}
