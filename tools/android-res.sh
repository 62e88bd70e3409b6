#!/bin/bash
# Run by Maven at 'initialize': android-res.sh BASEDIR TARGET APP_PACKAGE FRAMEWORK_RES_APK
# 1. fetches the flat library list tools/deps.txt (g:a:v[:type], no transitive resolution) into target/libs
# 2. unpacks every jar and AAR classes.jar into target/classes
# 3. filters each AAR's res/ for Debian's aapt, which makes resources.ap_ and the R classes of the app and libraries
set -euo pipefail
BASEDIR=$1 TARGET=$2 APP_PKG=$3 FW=$4
A=$TARGET/android CLASSES=$TARGET/classes LIBS=$TARGET/libs
# Stale app classes would leak into kapt through target/classes: start every build with a fresh main output.
rm -rf "$A" "$CLASSES" "$TARGET/generated-sources/kapt" "$TARGET/kaptStubs"
mkdir -p "$A/aar" "$A/res" "$A/gen" "$A/assets" "$CLASSES/META-INF/services" "$TARGET/deps"
EX='<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions>'
{ echo '<project><modelVersion>4.0.0</modelVersion><groupId>deps</groupId><artifactId>deps</artifactId><version>1</version><dependencies>'
  while IFS=: read -r g a v t; do
    echo "<dependency><groupId>$g</groupId><artifactId>$a</artifactId><version>$v</version><type>${t:-jar}</type>$EX</dependency>"
  done < "$BASEDIR/tools/deps.txt"
  echo '</dependencies></project>'; } > "$TARGET/deps/pom.xml"
[ -d "$LIBS" ] && [ "$BASEDIR/tools/deps.txt" -ot "$LIBS" ] ||
  { rm -rf "$LIBS"; mvn -q -B -f "$TARGET/deps/pom.xml" org.apache.maven.plugins:maven-dependency-plugin:3.8.1:copy-dependencies -DoutputDirectory="$LIBS"; }
unpack() {
  unzip -q -o "$1" -d "$CLASSES" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' 'META-INF/services/*' 'META-INF/versions/*' 'module-info.class' 2>/dev/null || [ $? -eq 11 ]
  for s in $(unzip -Z1 "$1" 'META-INF/services/*' 2>/dev/null | grep -v '/$' || true); do
    unzip -p "$1" "$s" >> "$CLASSES/$s"; echo >> "$CLASSES/$s"
  done
}
for j in "$LIBS"/*.jar; do [[ $j == *compose-compiler-plugin* ]] || unpack "$j"; done
S_ARGS=() PKGS=()
for aar in "$LIBS"/*.aar; do
  name=$(basename "$aar" .aar); d=$A/aar/$name
  unzip -q -o "$aar" -d "$d"
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] && unpack "$j"; done
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  r=$A/res/$name; mkdir -p "$r"
  for q in "$d"/res/*; do
    # aapt links against the API-29 framework: resource dirs for API 30+ are left out
    v=$(basename "$q" | grep -o -- '-v[0-9]*' | tr -dc 0-9 || true)
    [ -n "$v" ] && [ "$v" -gt 29 ] || cp -r "$q" "$r/"
  done
  find "$r" -name '*.xml' -print0 | xargs -0 perl "$BASEDIR/tools/aapt1-filter.pl"
  S_ARGS+=(-S "$r")
  PKGS+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
cp -r "$BASEDIR/src/main/assets/." "$A/assets/" 2>/dev/null || true
aapt package -f -m --auto-add-overlay --no-version-vectors -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -S "$BASEDIR/src/main/res" "${S_ARGS[@]}" -I "$FW" -J "$A/gen" -A "$A/assets" -F "$A/resources.ap_" \
  --extra-packages "$(printf '%s\n' "${PKGS[@]}" | grep -vx "$APP_PKG" | sort -u | paste -sd:)"
cp "$BASEDIR/src/main/AndroidManifest.xml" "$A/AndroidManifest.xml"
# androidx.core reads R.styleable.ColorStateListItem_android_lStar, which aapt drops: alias it to lStar
find "$A/gen" -name R.java -print0 | xargs -0 sed -i 's#^\(\s*public static \(final \)\?int ColorStateListItem_\)lStar\( = .*\)$#&\n\1android_lStar\3#'
javac -nowarn --release 17 -d "$CLASSES" $(find "$A/gen" -name R.java)
