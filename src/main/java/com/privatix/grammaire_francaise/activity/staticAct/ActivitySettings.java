/*
 * Builds the settings screen: onCreate inflates the view binding, creates a ThemeManager, then
 * fills the toolbar, the theme label and the row click handlers, in that order because each later
 * step reads what an earlier one set. Rows open a theme picker, a feedback mail dialog, a share
 * action, the store page, the privacy screen or an about dialog; share and rate first check for a
 * network and otherwise show a toast. The themes array filled by applyThemeLabel is shared with
 * showThemeDialog. Back and the up arrow go to ActivityMain through returnToMain instead of just
 * finishing.
 */
package com.privatix.grammaire_francaise.activity.staticAct;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.privatix.grammaire_francaise.ActivityMain;
import com.privatix.grammaire_francaise.R;

import androidx.appcompat.app.ActionBar;
import base.AppInitializer;
import androidx.appcompat.app.AppCompatActivity;

import androidx.core.content.res.ResourcesCompat;

import databinding.ActivitySettingsBinding;

import util.AppUtils;
import util.ThemeManager;

public class ActivitySettings extends AppCompatActivity {

    public String[] themes;
    public ActivitySettingsBinding binding;
    public ThemeManager themeManager;

    /**
     * Shows a non-cancelable about dialog with the version name and a rate button that opens the
     * store page only when a network is available. The close button is the only way to dismiss it.
     */
    public final void showAboutDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_about);
        dialog.setCancelable(false);
        // The layout params start as a copy of the dialog window's attributes so that only width
        // and height change; they are applied after show() at the end.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        TextView tv_version = dialog.findViewById(R.id.tv_version);
        tv_version.setText(AppUtils.getVersionName(this));

        dialog.findViewById(R.id.bt_rate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AppUtils.isNetworkAvailable(getApplication())) {
                    AppUtils.openStore(ActivitySettings.this,getPackageName());
                } else {
                    AppUtils.showToast(ActivitySettings.this,ActivitySettings.this.getResources().getString(R.string.noCnx));
                }
            }
        });

        dialog.findViewById(R.id.bt_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * In this feedback dialog, submit builds an ACTION_SEND intent addressed to the R.string.Email
     * address, carrying the typed subject and the message plus a footer of device and app details.
     * If either field is empty, a toast is shown and the dialog stays open.
     */
    public final void showSendMailDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_send_mail);
        dialog.setCancelable(false);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        final EditText subjectField = dialog.findViewById(R.id.mail_sub);
        final EditText msgField = dialog.findViewById(R.id.mail_msg);

        dialog.findViewById(R.id.bt_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.bt_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String to = getResources().getString(R.string.Email);
                String subject = subjectField.getText().toString();
                String msg = msgField.getText().toString();
                String footer = null;
                try {
                    PackageManager manager = getPackageManager();
                    PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
                    // The footer lists the Android release, app version name, device brand, device
                    // model and app name under a separator line; it is built only when the package
                    // lookup succeeds.
                    footer = "\n\n________________________" +
                            "\n " + getResources().getString(R.string.nb) + " \n Android Version : " + Build.VERSION.RELEASE +
                            "\n App Version: " + info.versionName + "\n Device Brand: " + Build.BRAND + "\n Device Model: " + Build.MODEL +
                            "\n App Name: " + getResources().getString(R.string.app_name);
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                // Both fields must be non-empty; for example, a filled subject with an empty
                // message shows the R.string.isEmpty toast and keeps the dialog open.
                if (!subject.isEmpty() && !msg.isEmpty()) {
                    Intent email = new Intent(Intent.ACTION_SEND);
                    email.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
                    email.putExtra(Intent.EXTRA_SUBJECT, subject);
                    email.putExtra(Intent.EXTRA_TEXT, msg + footer);

                    //need this to prompts email client only
                    email.setType("message/rfc822");

                    // The chooser lets the user pick the mail app, and the dialog is dismissed
                    // only after the chooser has been started.
                    startActivity(Intent.createChooser(email, "Choose an email client"));
                    dialog.dismiss();
                } else {
                    AppUtils.showToast(ActivitySettings.this,ActivitySettings.this.getResources().getString(R.string.isEmpty));
                }
            }
        });

        dialog.show();
        dialog.getWindow().setAttributes(lp);
    }

    /**
     * This is called from onResume, so AppInitializer resumes each time this screen comes to the
     * foreground.
     */
    public void resumeServices() {
        AppInitializer.resume();
    }

    public final void setupToolbar() {
        // Fullscreen is requested only on API 22 and below. The support ActionBar comes from the
        // binding's toolbar, and its own title is hidden because the layout's title TextView shows
        // the settings label.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            this.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        binding.appBar.title.setText(this.getResources().getString(R.string.settings));
        this.setSupportActionBar(binding.appBar.toolbar);

        ActionBar ab = this.getSupportActionBar();
        ab.setDisplayHomeAsUpEnabled(true);
        binding.appBar.toolbar.setTitleTextColor(Color.WHITE);
        ab.setHomeButtonEnabled(true);
        ab.setDisplayShowTitleEnabled(false);
        AppUtils.styleWindow(this);
    }

    /**
     * Wires each settings row to its action and also writes the version name into its label; it
     * must run after binding has been set.
     */
    public final void setupListeners() {
        binding.layoutTheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               showThemeDialog();
            }
        });
        binding.tvVersion.setText(AppUtils.getVersionName(this));

        binding.layoutContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSendMailDialog();
            }
        });

        binding.layoutShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String LINK_SHARE_APP = "";
                if (AppUtils.isNetworkAvailable(getApplication())) {
                    AppUtils.shareApp(ActivitySettings.this, LINK_SHARE_APP);
                } else {
                    AppUtils.showToast(ActivitySettings.this,ActivitySettings.this.getResources().getString(R.string.noCnx));
                }
            }
        });

        binding.layoutRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AppUtils.isNetworkAvailable(getApplication())) {
                    AppUtils.openStore(ActivitySettings.this,getPackageName());
                } else {
                    AppUtils.showToast(ActivitySettings.this,ActivitySettings.this.getResources().getString(R.string.noCnx));
                }
            }
        });

        binding.layoutPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The privacy screen is started on top of this one, and this activity stays open
                // underneath.
                Intent intent = new Intent(getApplication(), ActivityPrivacy.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });

        binding.layoutAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAboutDialog();
            }
        });
    }

    /**
     * Reads the theme names into the themes field, which showThemeDialog also uses, and shows the
     * name at the saved index. The saved index must lie within the array, or the lookup throws.
     */
    public final void applyThemeLabel() {
        themes = getResources().getStringArray(R.array.themes);
        binding.tvTheme.setText(themes[themeManager.getSelectedIndex()]);
        binding.tvTheme.setTypeface(ResourcesCompat.getFont(this, R.font.notokufi));
    }

    /**
     * Starts ActivityMain with CLEAR_TOP and a fade transition. finishAffinity then closes this
     * activity and the ones beneath it in the same task that share its affinity.
     */
    public final void returnToMain() {
        Intent intent = new Intent(getApplicationContext(), ActivityMain.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        finishAffinity();
    }

    /**
     * The single-choice list preselects the saved index. A tap stores the chosen index, updates
     * the label and calls AppUtils.applyTheme before closing. The themes field must already be
     * filled by applyThemeLabel, which onCreate ensures.
     */
    public final void showThemeDialog() {
        AlertDialog.Builder lBuilder = new AlertDialog.Builder(this);
        lBuilder.setTitle(R.string.title_theme);
        lBuilder.setSingleChoiceItems(themes, themeManager.getSelectedIndex(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                themeManager.setSelectedIndex(which);
                binding.tvTheme.setText(themes[themeManager.getSelectedIndex()]);
                AppUtils.applyTheme(getApplication());

                dialog.dismiss();
            }
        });

        lBuilder.show();
    }

    @Override
    public void applyOverrideConfiguration(Configuration overrideConfiguration) {
        // Below API 25, the night bits of the uiMode override are cleared, so the override carries
        // no night setting; for example, 0x21 (night yes, normal type) becomes 0x01.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N_MR1) {
            int uiMode = overrideConfiguration.uiMode;
            uiMode &= ~Configuration.UI_MODE_NIGHT_MASK;
            overrideConfiguration.uiMode = uiMode;
        }
        super.applyOverrideConfiguration(overrideConfiguration);
    }

    @Override
    public void onBackPressed() {
        // Back does not call super; returnToMain replaces the default finish.
        returnToMain();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The ThemeManager must exist before applyThemeLabel reads its selected index.
        themeManager = new ThemeManager(this);
        setupToolbar();
        applyThemeLabel();
        setupListeners();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow goes back to ActivityMain, and the return value still comes from the
            // superclass.
            returnToMain();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumeServices();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
