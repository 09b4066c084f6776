package app.binder;

/** The SDK binder handed out as mdmSpdService and by MdmCoreService.onBind. */
public final class MdmServiceStub2 extends MdmServiceStub {

    public MdmServiceStub2() {
        super(1);
    }
}
