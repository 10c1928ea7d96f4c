set -e
rm -rf out
mvn -q dependency:copy-dependencies -DoutputDirectory=out/lib
cd out
npm pack -q @capacitor/android@6.2.1 | xargs tar --strip 4 -xzf
app=../src/main
for aar in lib/*.aar; do
	dir=${aar%.aar}
	unzip -q $aar -d $dir
	mv $dir/classes.jar $dir.jar
	[ ! -d $dir/res ] || aapt2 compile -o $dir.zip --dir $dir/res
done
aapt2 compile -o capacitor.zip --dir res
aapt2 compile -o app.zip --dir $app/res
awk -F'[ ;]' '/class/{t=$5}/0x/{if(t=="style")gsub("_",".",$4);print "br.com.priletra:"t"/"$4"="$6}' $app/java/br/com/priletra/R.java > ids
aapt2 link -o priletra.apk -I lib/android-all-*.jar --manifest $app/AndroidManifest.xml -A $app/assets --stable-ids ids --auto-add-overlay lib/*.zip capacitor.zip -R app.zip --java gen --custom-package com.getcapacitor.android --extra-packages $(grep -ho 'package="[^"]*' lib/*/AndroidManifest.xml | cut -c10- | paste -sd:)
javac -d classes -cp "lib/*" $(find $app/java java gen -name '*.java')
