/*
 * Observer callback that refills one spinner of the serial parameter dialog with a fresh option
 * list and selects the entry matching the view model's SerialEntity. kind picks the spinner: 0
 * device, 1 baud rate, 2 data bits, 3 stop bits, and any other value CRC. Numeric settings are
 * matched by their decimal string, while CRC is matched by finding the CrcBitValue constant whose
 * int value equals the stored CRC and selecting that constant's name. A new adapter is built with
 * createAdapter on every call, and each branch returns UnitValue.VALUE.
 */
package app.serial.history;

import androidx.appcompat.widget.AppCompatSpinner;

import com.selrador.hardware.value.CrcBitValue;
import com.selrador.mdm.core.entity.SerialEntity;
import com.selrador.mdm.databinding.FragmentSerialParamsBinding;

import java.lang.reflect.Field;
import java.util.List;

import androidx.fragment.app.FragmentActivity;

import app.util.functional.UnitValue;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class SpinnerListUpdater implements Function1 {

    public final FragmentSerialParamsBinding binding;
    public final SerialViewModel viewModel;
    public final SerialParamsFragment fragment;

    /**
     * Fixed at construction; SerialParamsFragment passes 0 to 4 in spinner order.
     */
    public final int kind;

    public SpinnerListUpdater(FragmentSerialParamsBinding fragmentSerialParamsBinding, SerialViewModel serialViewModel, SerialParamsFragment serialParamsFragment, int i) {
        kind = i;
        binding = fragmentSerialParamsBinding;
        viewModel = serialViewModel;
        fragment = serialParamsFragment;
    }

    @Override
    public Object invoke(Object obj) {
        try {
            int i;
            List list = (List) obj;
            switch (kind) {
                case 0:
                    AppCompatSpinner spinner = binding.devList;
                    FragmentActivity hostActivity = fragment.getActivity();
                    // A null list throws here, before the spinner's adapter is replaced.
                    Intrinsics.checkNotNull(list);
                    spinner.setAdapter(SerialViewModel.createAdapter(hostActivity, list));

                    SerialViewModel value = viewModel;
                    // indexOf gives -1 when the stored port is not in the list, and that -1 goes
                    // straight to setSelection.
                    i = list.indexOf(value.serialEntity.getSerialPort());

                    spinner.setSelection(i);
                    return UnitValue.VALUE;
                case 1:
                    AppCompatSpinner serialPortList = binding.baudRateList;
                    FragmentActivity hostActivity1 = fragment.getActivity();
                    Intrinsics.checkNotNull(list);
                    serialPortList.setAdapter(SerialViewModel.createAdapter(hostActivity1, list));

                    SerialViewModel serialViewModel = viewModel;

                    SerialEntity serialEntity = serialViewModel.serialEntity;
                    // The number is compared as text, so a stored 9600 selects the entry "9600"
                    // and nothing else.
                    String valueOf = String.valueOf(serialEntity.getBraut());
                    i = list.indexOf(valueOf);

                    serialPortList.setSelection(i);
                    return UnitValue.VALUE;
                case 2:
                    AppCompatSpinner spinner2 = binding.dataBitList;
                    FragmentActivity hostActivity2 = fragment.getActivity();
                    Intrinsics.checkNotNull(list);
                    spinner2.setAdapter(SerialViewModel.createAdapter(hostActivity2, list));

                    SerialViewModel value2 = viewModel;

                    SerialEntity serialEntity2 = value2.serialEntity;
                    String valueOf2 = String.valueOf(serialEntity2.getDataBit());
                    i = list.indexOf(valueOf2);

                    spinner2.setSelection(i);
                    return UnitValue.VALUE;
                case 3:
                    AppCompatSpinner spinner3 = binding.stopBitList;
                    FragmentActivity hostActivity3 = fragment.getActivity();
                    Intrinsics.checkNotNull(list);
                    spinner3.setAdapter(SerialViewModel.createAdapter(hostActivity3, list));
                    SerialViewModel value3 = viewModel;

                    SerialEntity serialEntity3 = value3.serialEntity;
                    String valueOf3 = String.valueOf(serialEntity3.getStopBit());
                    i = list.indexOf(valueOf3);

                    spinner3.setSelection(i);
                    return UnitValue.VALUE;
                default:

                    AppCompatSpinner spinner4 = binding.crcBitList;
                    FragmentActivity hostActivity4 = fragment.getActivity();
                    Intrinsics.checkNotNull(list);
                    spinner4.setAdapter(SerialViewModel.createAdapter(hostActivity4, list));

                    SerialViewModel value4 = viewModel;

                    // Finds the CrcBitValue constant whose value matches the current CRC setting.
                    Class<?> clazz = CrcBitValue.class;
                    // Every declared field is read with getInt(null), so each must be a static int
                    // field or the read throws.
                    Field[] declaredFields = clazz.getDeclaredFields();
                    Intrinsics.checkNotNullExpressionValue(declaredFields, "getDeclaredFields(...)");

                    Field field;
                    int count = declaredFields.length;
                    int index = 0;

                    while (true) {
                        // field is reset on each pass, so running past the last field leaves it
                        // null, meaning no constant matched.
                        field = null;
                        if (index >= count) {
                            break;
                        }

                        field = declaredFields[index];
                        int fieldValue = field.getInt(null);

                        SerialEntity serialEntity4 = value4.serialEntity;
                        Integer crcValue = serialEntity4.getCrc();

                        // A null stored CRC never matches, so the scan runs through all fields and
                        // no selection is made.
                        if (crcValue != null && fieldValue == crcValue.intValue()) {
                            break;
                        }
                        index++;
                    }

                    if (field != null) {
                        String fieldName = field.getName();
                        if (fieldName != null) {
                            // The matched constant's name is looked up in the option list; a name
                            // absent from the list gives -1.
                            spinner4.setSelection(list.indexOf(fieldName));
                        }
                    }
                    return UnitValue.VALUE;
            }
        } catch (Throwable th) {
            // Reflection exceptions are passed on unchanged through rethrow.
            throw rethrow(th);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast throws the original throwable itself; the RuntimeException return type
        // only serves the throw rethrow(th) form.
        throw (T) thrown;
    }
}
