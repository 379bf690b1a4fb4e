package listener;

import android.view.View;

import com.bosch.common.listeners.BackupListener;
import com.bosch.common.models.BackupInfo;
import com.bosch.de.tt.prowaterheater.mvc.BaseActivity;

import app.dialogs.Constants;
import app.dialogs.OptionSelectListener;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * A row of the appliance configuration screen that changes one setting of the appliance: it reads
 * the appliance's configuration, offers the values of the setting with the current one selected,
 * and writes the configuration back to the appliance with the value picked.
 */
public abstract class ApplianceSettingClickListener implements View.OnClickListener {

  public final int titleId;
  public final Class<? extends Enum<?>> valueType;

  public ApplianceSettingClickListener(int titleId, Class<? extends Enum<?>> valueType) {
    this.titleId = titleId;
    this.valueType = valueType;
  }

  /** Text of the setting's value in the configuration. */
  public abstract String getValue(BackupInfo configuration);

  /** Puts the value with this text into the configuration. */
  public abstract void setValue(BackupInfo configuration, String text);

  @Override
  public void onClick(View view) {
    final BaseActivity host = (BaseActivity) view.getContext();
    final ConfigurationResultListener result = new ConfigurationResultListener(host);
    host.facade.requestBackupConfiguration(new BackupListener() {
      @Override
      public void onSuccess(final BackupInfo configuration) {
        final List<String> options = getOptions();
        Constants.showOptionDialog(host, new OptionSelectListener() {
          @Override
          public void onOptionSelected(int index) {
            if (index >= 0) {
              setValue(configuration, options.get(index));
              host.facade.sendBackupConfiguration(result, configuration);
            }
          }
        }, host.getString(titleId), Constants.createOptions(options.indexOf(getValue(configuration)), options), true);
      }

      @Override
      public void onError(String error) {
        result.onError(error);
      }
    });
  }

  /** The texts of the setting's values, without "NONE", which stands for an unknown value. */
  public List<String> getOptions() {
    List<String> options = new ArrayList<>();
    try {
      Method getText = valueType.getMethod("getText");
      for (Object value : valueType.getEnumConstants()) {
        options.add((String) getText.invoke(value));
      }
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
    options.remove("NONE");
    return options;
  }
}
