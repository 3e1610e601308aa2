/*
 * Hosts a payment page in the inherited WebView and watches each navigation for the redirect link
 * read from the pspRedirectLink setting. When a URL starts with that link, a query containing
 * result=success shows a success alert that finishes with RESULT_OK, and any other URL under it
 * shows a failure alert that finishes without a result. A modal loader covers the page for the
 * first two seconds.
 */
package app.drabevia.redcarpet.activities;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import biz.talrenor.platform.generic.shared.ApplicationContext;

import ro.alvatra.androidlib.EDialogUtils;
import ro.alvatra.androidlib.i18n.Ei18n;

public class PaymentWebViewActivity extends RCSimpleWebViewActivity
{
	private WebView webView;

	@Override
	protected void onRedCarpetCreate(Bundle savedInstanceState)
	{
		super.onRedCarpetCreate(savedInstanceState);
		getWebView().setWebViewClient(new WebViewClient()
		{
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url)
			{
				Log.d(TAG_LOG, "Loading webview url: " + url);
				handleRedirect(url);
				// Returning false lets the WebView load every URL itself; the redirect check only
				// adds dialogs.
				return false;
			}
		});
		showModalLoader(true);
		new Handler().postDelayed(new Runnable()
		{
			@Override
			public void run()
			{
				showModalLoader(false);
			}
		}, 2000);
	}

	private void handleRedirect(String url)
	{
		String redirectUrl = ApplicationContext.getSettingValue("pspRedirectLink",null);
		// Without the setting, every intercepted navigation shows this alert instead of being
		// checked.
		if (redirectUrl == null)
		{
			EDialogUtils.showAlert(getContext(), "Payment info", "Unable to detect redirect!");
			return;
		}
		// URLs that do not start with the redirect link pass without any dialog.
		if (url.startsWith(redirectUrl))
		{
			if (url.contains("result=success"))
			{
				EDialogUtils.showAlert(getContext(), Ei18n.CONSTANTS.paymentSuccessMsg(), Ei18n.CONSTANTS.paymentSuccessConfirmMsg(), new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						setResult(RESULT_OK);
						finish();
					}
				});
			}
			else
			{
				EDialogUtils.showAlert(getContext(), Ei18n.CONSTANTS.paymentInfo(), Ei18n.CONSTANTS.paymentFailureMsg(), new DialogInterface.OnClickListener()
				{
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						finish();
					}
				});
			}
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}
}
